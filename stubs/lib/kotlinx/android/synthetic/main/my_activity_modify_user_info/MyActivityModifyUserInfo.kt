// Stand-in for kotlin-android-extensions (Kotlin synthetics): view properties of layout my_activity_modify_user_info.
package kotlinx.android.synthetic.main.my_activity_modify_user_info

import android.app.Activity
import android.widget.TextView
import android.widget.EditText
import android.widget.ImageView
import com.dornenix.my.R

/**
 * Each read calls findViewById again and a missing id throws here, unlike Kotlin synthetics, which
 * cache found views and give null.
 */
inline val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
inline val Activity.btnGetCode: TextView get() = findViewById<TextView>(R.id.btnGetCode)!!
inline val Activity.btnConfirm: TextView get() = findViewById<TextView>(R.id.btnConfirm)!!
inline val Activity.etOldTelNum: EditText get() = findViewById<EditText>(R.id.etOldTelNum)!!
inline val Activity.etNewTelNum: EditText get() = findViewById<EditText>(R.id.etNewTelNum)!!
inline val Activity.etCode: EditText get() = findViewById<EditText>(R.id.etCode)!!
