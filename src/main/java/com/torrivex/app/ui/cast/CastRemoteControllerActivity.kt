package com.torrivex.app.ui.cast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import kotlinx.coroutines.launch

/**
 * The cast remote, opened from the Cast notification: names the receiver and stops casting, which
 * ends the session and closes the remote without waiting for the disconnect to finish.
 */
class CastRemoteControllerActivity : ComponentActivity() {
    val controller by lazy { CastPlaybackController(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val device = controller.castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName
        setContent {
            MaterialTheme {
                Surface {
                    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                        Text(device ?: stringResource(R.string.cast_no_device))
                        Button(onClick = {
                            controller.scope.launch { controller.disconnect() }
                            finish()
                        }) { Text(stringResource(R.string.cast_stop)) }
                    }
                }
            }
        }
    }
}
