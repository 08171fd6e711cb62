package com.samsung.wearable.bandplugin.watchface.presentation.adapter

/**
 * Sample item size, and the 85 it takes up with padding.
 */
private const val SAMPLE_ITEM_WIDTH = 65F
private const val SAMPLE_ITEM_HEIGHT = 102F
private const val SAMPLE_INNER_PADDING_OF_ITEM = 20F
private const val SAMPLE_ITEM_WIDTH_WITH_INNER_PADDING =
    SAMPLE_ITEM_WIDTH + SAMPLE_INNER_PADDING_OF_ITEM
/**
 * Full opacity for alpha.
 */
private const val FULL_BRIGHTNESS = 1.0f
private const val TAG = "BandFaceFit3ManageRecyclerAdapter"
