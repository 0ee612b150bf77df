// Stand-in for kotlin-android-extensions (Kotlin synthetics): view properties of layout my_activity_login.
package kotlinx.android.synthetic.main.my_activity_login

import android.app.Activity
import android.widget.TextView
import android.widget.EditText
import android.widget.ImageView
import com.dornenix.my.R

/**
 * Each read calls findViewById again and a missing id throws here, unlike Kotlin synthetics, which
 * cache found views and give null.
 */
inline val Activity.btGetCode: TextView get() = findViewById<TextView>(R.id.btGetCode)!!
inline val Activity.btLogin: TextView get() = findViewById<TextView>(R.id.btLogin)!!
inline val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
inline val Activity.etTelNum: EditText get() = findViewById<EditText>(R.id.etTelNum)!!
inline val Activity.etCode: EditText get() = findViewById<EditText>(R.id.etCode)!!
