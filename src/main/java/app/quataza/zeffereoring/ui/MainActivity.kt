package app.quataza.zeffereoring.ui

import androidx.appcompat.app.AppCompatActivity
import micraft.jailbreak.R

/**
 * The launcher screen: a NavHostFragment whose graph starts at the splash.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main)
