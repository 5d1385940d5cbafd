package com.melbera.model.api.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Labels of the profile codes, read once from the shipped asset localdata.json: language, then table, then
 * code.
 */
public final class LocalData {
    private static Map<String, Map<String, Map<String, String>>> tables;

    private LocalData() {
    }

    /** The label of code in table for language, or "" when the table has no such code. */
    public static String getValue(Context context, int language, String table, String code) {
        Map<String, Map<String, String>> languageTables = load(context).get(String.valueOf(language));
        Map<String, String> labels = languageTables == null ? null : languageTables.get(table);
        String label = labels == null ? null : labels.get(code);
        return label == null ? "" : label;
    }

    private static synchronized Map<String, Map<String, Map<String, String>>> load(Context context) {
        if (tables == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("localdata.json"), StandardCharsets.UTF_8)) {
                tables = new Gson().fromJson(reader, new TypeToken<Map<String, Map<String, Map<String, String>>>>() {
                }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("localdata.json cannot be read", e);
            }
        }
        return tables == null ? Collections.emptyMap() : tables;
    }
}
