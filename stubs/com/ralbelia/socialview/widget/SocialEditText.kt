// Stand-in for the socialview library's SocialEditText (not served here): an EditText for captions and comments,
// of which the app uses only the EditText members.
package com.ralbelia.socialview.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SocialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
