package base

import android.content.Context

interface BaseView {
    fun provideContext(): Context
}
