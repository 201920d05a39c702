package theme

import androidx.compose.ui.graphics.Color

// Colours of the entries list (CompteScreens.kt EcritureItem): debit and credit amounts, pending entries, row background.
val CouleurDebit = Color(0xFFC62828)
val CouleurCredit = Color(0xFF2E7D32)
val CouleurAttente = Color(0xFF9E9E9E)
val CouleurFondLigne = Color(0xFFFFFFFF)
