// Reaches an internal class of kotlinx.coroutines (UndeliveredElementException).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feed.actions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.text.TextUtils

import androidx.fragment.app.Fragment

import app.coroutines2.ErrorLogger
import org.koin.core.module.Module

import appresources.ResourcePackageResolver
import com.google.android.gms.common.internal.Preconditions
import org.threeten.bp.Period
import org.commonmark.internal.util.Parsing

import kotlinx.coroutines.internal.UndeliveredElementException

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment

/**
 * Holds no state; each function works only on its arguments and the Android objects passed in.
 */
object ActivityUtils {

    /**
     * Stores the value under "EXTRAS_KEY", the key requireFragmentExtras reads back;
     * requireArguments throws IllegalStateException when the fragment has no arguments bundle yet.
     */
    fun setFragmentExtras(baseFenleToFragment: BaseFenleToFragment, argument: Parcelable?) {
        baseFenleToFragment.requireArguments().putParcelable("EXTRAS_KEY", argument)
    }

    /**
     * Returns the exception to carry forward. On success it is the incoming one, unchanged. If the
     * handler throws, it is a new UndeliveredElementException wrapping the throwable when there was none or the incoming
     * one already wraps that throwable. Otherwise it is the incoming one, with the throwable added
     * as suppressed.
     */
    internal fun callUndeliveredElementHandler(
        onUndeliveredElement: Function1<Any?, Unit>,
        element: Any?,
        undeliveredException: UndeliveredElementException?
    ): UndeliveredElementException? {
        // Passing each call's result in as the next call's undeliveredException keeps one
        // exception: later handler failures are added to it as suppressed.
        return try {
            onUndeliveredElement.invoke(element)
            undeliveredException
        } catch (ex: Throwable) {
            // undeliveredException is null or exception was crafted in handler
            if (undeliveredException == null || undeliveredException.cause == ex) {
                UndeliveredElementException(
                    "Exception in undelivered element handler for $element",
                    ex
                )
            } else {
                undeliveredException.addSuppressed(ex)
                undeliveredException
            }
        }
    }

    /**
     * Returns the parcelable stored under "EXTRAS_KEY" in the activity's launching intent, or null
     * when the intent has no such extra.
     */
    fun getActivityExtras(activity: Activity): Parcelable? {
        if (activity.intent.extras != null) {
            activity.intent.getParcelableExtra<Parcelable>("EXTRAS_KEY")
        }
        return activity.intent.getParcelableExtra<Parcelable>("EXTRAS_KEY")
    }

    /**
     * Runs the declaration block on a newly built module and returns that same module.
     */
    fun buildModuleDeclaration(moduleDeclaration: Function1<Module, Unit>): Module {
        return Module(false).also {
            moduleDeclaration.invoke(it)
        }
    }

    /**
     * Accepts ISO-8601 date periods such as "P1Y2M3D" (1 year, 2 months, 3 days) or "P2W" (14
     * days); any parse failure is reported and yields null.
     */
    fun parseIsoDuration(dateDuration: String): Period? {
        return try {
            Period.parse(dateDuration)
        } catch (e: Exception) {
            ErrorLogger.DefaultErrorReporter.report(
                "Failed to parse date component of ISO-8601 duration ($dateDuration).",
                e
            )
            null
        }
    }

    @JvmStatic fun requireActivityExtras(activity: Activity): Parcelable {
        return requireNotNull(getActivityExtras(activity), { "missing arguments" })
    }

    fun requireFragmentExtras(fragment: Fragment): Parcelable {
        // A missing arguments bundle and a missing "EXTRAS_KEY" entry both end in the same
        // IllegalArgumentException.
        return requireNotNull(fragment.arguments?.getParcelable<Parcelable>("EXTRAS_KEY"), { "missing arguments" })
    }

    /**
     * Returns the index just past a link destination that begins at start, or -1 when there is
     * none. For "<a b>" from 0 it returns 5. For the bare form "foo(bar) x" it returns 8, at the
     * space.
     */
    fun parseLinkDestination(start: Int, s: CharSequence): Int {
        var start = start
        if (start >= s.length) {
            return -1
        }
        if (s[start] == '<') {
            while (++start < s.length) {
                val c = s[start]
                if (c == '\n' || c == '<') {
                    // line break or nested opening are not allowed
                    return -1
                } else if (c == '>') {
                    // end of the destination in angle brackets
                    return start + 1
                }
                // A backslash before an escapable character skips that character, so "\>" does not
                // close the destination.
                if (c == '\\' && Parsing.isEscapable(s, start + 1)) {
                    start++
                }
            }
            // Input ended before a closing '>'.
            return -1
        } else {
            var level = 0
            var i = start
            while (i < s.length) {
                val c = s[i]
                // A NUL or a space ends a bare destination; one that would be empty gives -1.
                if (c == '\u0000' || c == ' ') {
                    if (i == start) {
                        return -1
                    }
                    return i
                } else if (c == '\\') {
                    if (Parsing.isEscapable(s, i + 1)) {
                        // skip the escaped character
                        i++
                    }
                } else if (c == '(') {
                    if (++level > 32) {
                        // nested opening parentheses are limited to 32 levels
                        return -1
                    }
                } else if (c == ')') {
                    if (level != 0) {
                        level--
                    } else {
                        // An unmatched ')' ends the destination without being included, so "foo)"
                        // gives 3.
                        return i
                    }
                } else if (Character.isISOControl(c)) {
                    if (i == start) {
                        // at least one character must be parsed
                        return -1
                    }
                    return i
                }
                i++
            }
            // Running off the end closes the destination at s.length.
            return i
        }
    }


    /**
     * Returns the index of the first unescaped ']' at or after start, or -1 on an unescaped '['.
     * When neither appears it returns s.length, which callers must tell apart from a real index.
     * For "ab]c" from 0 the result is 2; a null s throws NullPointerException.
     */
    fun findLinkLabelEnd(
        start: Int,
        s: CharSequence?
    ): Int {
        var i = start
        while (i < s!!.length) {
            val c = s[i]
            if (c == '\\') {
                if (Parsing.isEscapable(s, i + 1)) {
                    i++
                }
            } else if (c == ']') {
                return i
            } else if (c == '[') {
                // labels may not contain an unescaped opening bracket
                return -1
            }
            i++
        }
        return s.length
    }

    /**
     * Finds the first unescaped ch from start and returns s.length when there is none. For ch ')'
     * an unescaped '(' gives -1, so "x(y)" gives -1.
     */
    fun findCharacterOutsideEscapes(
        ch: Char, start: Int, s: CharSequence?
    ): Int {
        var i = start
        while (i < s!!.length) {
            val c = s[i]
            if (c == '\\'
                && Parsing.isEscapable(s, i + 1)
            ) {
                i++
            } else if (c == ch) {
                return i
            } else if (ch == ')' && c == '(') {
                // a nested opening paren ends the search
                return -1
            }
            i++
        }
        return s.length
    }

    /**
     * Pairs keys[i] with values[i] and scans only the first min(sizes) pairs. With keys ["a","b"]
     * and values ["1"], "b" is never matched. A null s matches a null key, and the first match
     * wins on duplicates.
     */
    fun lookupMapped(s: String?, keys: Array<String?>, values: Array<String?>): String? {
        val len = Math.min(keys.size, values.size)
        for (i in 0 until len) {
            val key = keys[i]
            if (s == null && key == null || s != null && s == key) {
                return values[i]
            }
        }
        return null
    }

    /**
     * Looks up the "google_app_id" string resource in packageName, or in the resolver's package
     * when packageName is null or empty.
     */
    fun getGoogleAppId(context: Context, packageName: String?): String? {
        Preconditions.checkNotNull(context)
        val resources: Resources = context.resources
        val resourceId: Int = resources.getIdentifier(
            "google_app_id", "string",
            if (TextUtils.isEmpty(packageName)) ResourcePackageResolver.getPackageName(context) else packageName
        )
        // getIdentifier returns 0 when no such resource exists, so the result is null.
        return if (resourceId != 0) {
            try {
                resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        } else {
            null
        }
    }

}
