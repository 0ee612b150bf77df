// Stand-in for kotlin-android-extensions (Kotlin synthetics): view properties of layout my_activity_relate_child.
package kotlinx.android.synthetic.main.my_activity_relate_child

import android.app.Activity
import android.widget.TextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.dornenix.my.R

/**
 * Each access repeats findViewById and throws when the id is absent, whereas Kotlin synthetics
 * cache views per Activity and give null.
 */
inline val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
inline val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
inline val Activity.btnConfirm: TextView get() = findViewById<TextView>(R.id.btnConfirm)!!
inline val Activity.ivPhoto: ImageView get() = findViewById<ImageView>(R.id.ivPhoto)!!
inline val Activity.etName: EditText get() = findViewById<EditText>(R.id.etName)!!
inline val Activity.etCardNo: EditText get() = findViewById<EditText>(R.id.etCardNo)!!
inline val Activity.etTelNum: EditText get() = findViewById<EditText>(R.id.etTelNum)!!
inline val Activity.etIdType: EditText get() = findViewById<EditText>(R.id.etIdType)!!
inline val Activity.llBoy: LinearLayout get() = findViewById<LinearLayout>(R.id.llBoy)!!
inline val Activity.llGirl: LinearLayout get() = findViewById<LinearLayout>(R.id.llGirl)!!
inline val Activity.tvBoy: TextView get() = findViewById<TextView>(R.id.tvBoy)!!
inline val Activity.tvGirl: TextView get() = findViewById<TextView>(R.id.tvGirl)!!
