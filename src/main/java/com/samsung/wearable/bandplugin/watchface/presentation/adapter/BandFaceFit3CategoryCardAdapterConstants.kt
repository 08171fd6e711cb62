package com.samsung.wearable.bandplugin.watchface.presentation.adapter

private const val TAG = "BandFaceFit3CategoryCardAdapter"

private const val FAVORITE_BANDFACE_LIST = "favorite_bandface_list"

/**
 * Instance-type code that must stay distinct from the multi-instance and favorite list values
 * below.
 */
private const val SINGLE_INSTANCE_BANDFACE = 1

// Indicates that it is a multi-instance bandface.
private const val MULTIPLE_INSTANCE_BANDFACE = 2

private const val FAVORITE_LIST = 3

private const val NULL_DESCRIPTION = "Null"

// Sampler position is only 0 for single instanced bandface.
private const val SINGLE_INSTANCE_BANDFACE_SAMPLER_POSITION = 0
