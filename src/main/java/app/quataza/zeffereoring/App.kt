package app.quataza.zeffereoring

import android.app.Application
import di.AppComponent
import di.DaggerAppComponent

class App : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent(this)
    }
}
