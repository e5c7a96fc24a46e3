package me.caldarex.medialoader_api.model

import android.support.v4.media.MediaMetadataCompat

/** Kotlin form of MediaKt.from: fills the builder from [asIsMedia]. */
fun MediaMetadataCompat.Builder.from(asIsMedia: Media): MediaMetadataCompat.Builder = MediaKt.from(this, asIsMedia)
