/*
 * Four lowercase media kinds, and @Keep keeps their names through code shrinking.
 */
package com.torradex.actioncards.renderer.components;

import androidx.annotation.Keep;

@Keep
public enum MediaType {

    thumbnail,

    banner,

    inline,

    text,

}
