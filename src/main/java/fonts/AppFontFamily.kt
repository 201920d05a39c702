package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.galneto.pulceomobile.R

// The app's font family for the Compose screens (CompteScreens.kt): the app's fonts in res/font by weight.
val AppFontFamily = FontFamily(
    Font(R.font.ubuntu, FontWeight.Normal),
    Font(R.font.medium, FontWeight.Medium),
    Font(R.font.semibold, FontWeight.SemiBold),
    Font(R.font.semibold, FontWeight.Bold)
)
