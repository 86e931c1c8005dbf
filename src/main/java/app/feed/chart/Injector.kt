package app.feed.chart

import app.di.LoginComponentHolder

/** The log-in screens' injector (`app.di.AppInjector`), which their fragments inject themselves with. */
fun injector(): Any = LoginComponentHolder.getComponent()
