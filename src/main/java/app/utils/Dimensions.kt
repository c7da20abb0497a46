package app.utils

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to whole pixels on the given context's screen. */
fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
