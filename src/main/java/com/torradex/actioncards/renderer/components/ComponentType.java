/*
 * Lists the component kinds as lowercase constants. switch_ has an underscore because switch is a
 * Java keyword, and @Keep shields the names from code shrinking.
 */
package com.torradex.actioncards.renderer.components;

import androidx.annotation.Keep;

/**
 * The type of a component.
 */
@Keep
public enum ComponentType {
    button,
    cardDescription,
    datePicker,
    dropdown,
    form,
    headline,
    image,
    linkButton,
    list,
    submitButton,
    stepper,
    switch_,
    text,
    textInput,
    numberInput,
    video,
    timePicker,
    dismissButton,
    snoozeButton,
    voteUpButton,
    voteDownButton,

}
