package survey;

import app.text.NullableValueHolder;

/**
 * The loaded survey invitation: its URL as the text, and clear() withdraws the invitation.
 */
public interface SurveyInvitationProvider extends NullableValueHolder {
}
