/*
 * Resolves color resources and tints progress bars in the primary color, choosing the API call by
 * the device's SDK level.
 */
package com.ixteto.nflfootball.util

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.ProgressBar

import com.ixteto.nflfootball.R

object AppUtil
{
    fun getColor(colorResource: Int, context: Context): Int {
        // From API 23 (M) on, the theme-aware overload is used; older devices fall back to the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.resources.getColor(colorResource, context.theme)
        else
            context.resources.getColor(colorResource)
    }
    
    fun setColorForProgressBar(progressBar: ProgressBar, context: Context)
    {
        // On API 21 and above, a SRC_IN color filter recolors the indeterminate drawable in place.
        // Below that, the drawable is wrapped with DrawableCompat and tinted instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            progressBar.indeterminateDrawable
                    .setColorFilter(
                            ContextCompat.getColor(context, R.color.colorPrimary),
                            PorterDuff.Mode.SRC_IN)
        }
        else
        {
            val progressBarDrawable = DrawableCompat.wrap(progressBar.indeterminateDrawable)

            DrawableCompat.setTint(progressBarDrawable, ContextCompat.getColor(context, R.color.colorPrimary))
            // The tinted wrapper is set back as the indeterminate drawable, since it carries the tint.
            progressBar.indeterminateDrawable = progressBarDrawable
        }
    }
}
