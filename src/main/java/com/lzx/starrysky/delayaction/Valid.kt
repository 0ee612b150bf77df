/*
 * Defines a check on an optional SongInfo that reports its outcome through a two-method callback.
 */
package com.lzx.starrysky.delayaction

import com.lzx.starrysky.provider.SongInfo

interface Valid {

    interface ValidCallback {

        fun doActionDirect()

        fun finishValid()

    }

    fun doValid(songInfo: SongInfo?, callback: ValidCallback)
}
