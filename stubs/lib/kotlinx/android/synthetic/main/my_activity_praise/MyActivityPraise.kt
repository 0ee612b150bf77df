// Stand-in for kotlin-android-extensions (Kotlin synthetics): view properties of layout my_activity_praise.
package kotlinx.android.synthetic.main.my_activity_praise

import android.app.Activity
import android.widget.ImageView
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dornenix.my.R

/**
 * Missing views throw here; Kotlin synthetics give null instead.
 */
inline val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
inline val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
inline val Activity.rvArticle: RecyclerView get() = findViewById<RecyclerView>(R.id.rvArticle)!!
