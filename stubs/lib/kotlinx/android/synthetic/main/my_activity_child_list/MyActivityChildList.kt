// Stand-in for kotlin-android-extensions (Kotlin synthetics): view properties of layout my_activity_child_list.
package kotlinx.android.synthetic.main.my_activity_child_list

import android.app.Activity
import android.widget.ImageView
import android.support.v7.widget.RecyclerView
import com.dornenix.my.R

/**
 * Each read calls findViewById again and a missing id throws here, unlike Kotlin synthetics, which
 * cache found views and give null.
 */
inline val Activity.rvChild: RecyclerView get() = findViewById<RecyclerView>(R.id.rvChild)!!
inline val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
inline val Activity.ivRelate: ImageView get() = findViewById<ImageView>(R.id.ivRelate)!!
