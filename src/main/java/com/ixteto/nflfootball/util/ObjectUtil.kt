package com.ixteto.nflfootball.util

object ObjectUtil
{
    /**
     * The value's text, or "" for null.
     */
    fun object2String(value: Any?): String
    {
        // Non-null values use their own toString, so 17 becomes "17".
        return value?.toString() ?: ""
    }
}
