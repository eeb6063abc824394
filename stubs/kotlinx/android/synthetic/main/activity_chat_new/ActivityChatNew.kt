// Stand-in for the view accessors that the Kotlin Android Extensions compiler plug-in generated for
// layout activity_chat_new (kotlinx.android.synthetic.main.activity_chat_new.*); the plug-in is
// gone from current Kotlin, so the accessors are plain source here.
package kotlinx.android.synthetic.main.activity_chat_new

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtenix.shopper.android.R

val Activity.notificationContainer: ConstraintLayout
    get() = findViewById(R.id.notification_container)

val Activity.imageAvatar: ImageView
    get() = findViewById(R.id.image_avatar)

val Activity.textSenderName: TextView
    get() = findViewById(R.id.text_sender_name)

val Activity.textMessage: TextView
    get() = findViewById(R.id.text_message)
