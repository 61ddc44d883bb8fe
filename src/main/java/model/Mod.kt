package model

/**
 * One mod: html is its description as the site gives it, downloads the URLs of its files.
 */
data class Mod(val title: String, val html: String, val imageUrl: String?, val downloads: List<String>)
