/*
 * Wraps an Intent with an AndroidFacade as a BundleWrapper and adds no behaviour of its own.
 */
package zensazo.changefund.listeners

import android.content.Intent

import app.android.AndroidFacade

import nz.co.belretro.droidbanking.util.BundleWrapper

class ActivityIntentFactory constructor(
    intent: Intent,
    factory: AndroidFacade
) : BundleWrapper(intent, factory)
