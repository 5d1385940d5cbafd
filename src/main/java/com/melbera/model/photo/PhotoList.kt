/*
 * Mutable data holder pairing an integer image id with a tag string.
 */
package com.melbera.model.photo

data class PhotoList(var imgId : Int, var tag: String){
}
