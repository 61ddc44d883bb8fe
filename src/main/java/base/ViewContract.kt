package base

import androidx.navigation.NavController

interface ViewContract {
    val navController: NavController
}
