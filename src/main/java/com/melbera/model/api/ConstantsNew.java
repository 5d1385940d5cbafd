/*
 * Names the Intent extras that carry a chat partner's id, name, first photo URL and age from a
 * card to the chat screen.
 */
package com.melbera.model.api;

/**
 * Intent extra keys shared by the screens.
 */
public final class ConstantsNew {
    public static final String KEY_PARTNER_ID = "partner_id";
    public static final String KEY_PARTNER_NAME = "partner_name";
    public static final String KEY_PARTNER_IMAGE = "partner_image";
    public static final String KEY_PARTNER_AGE = "partner_age";

    private ConstantsNew() {
    }
}
