package com.torrivex.app.ui.cast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.torrivex.app.R
import kotlinx.coroutines.launch

/**
 * The cast remote, opened when media goes to a receiver and from the Cast notification: shows what
 * the receiver plays ([CastRemoteControllerScreen]); playing here or stopping casting ends the
 * session and closes the remote without waiting for the disconnect to finish.
 */
class CastRemoteControllerActivity : ComponentActivity() {
    val controller by lazy { CastPlaybackController.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = controller.castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName
        setContent {
            MaterialTheme {
                Surface {
                    val state by controller.state.collectAsState()
                    CastRemoteControllerScreen(
                        state ?: CastSessionState(device ?: getString(R.string.cast_no_device), "", 0, 0, false, 0.0),
                        controller,
                        { disconnect(takeLocalWithStream = true) },
                        { disconnect(takeLocalWithStream = false) },
                        Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }

    private fun disconnect(takeLocalWithStream: Boolean) {
        controller.scope.launch { controller.disconnect(takeLocalWithStream) }
        finish()
    }
}
