/*
 * Concrete contacts source that only hands its MessageLogger to the base class.
 */
package app.contacts;

import app.logging3.MessageLogger;

public final class DefaultContactsDataSource extends AbstractContactsDataSource {
    public DefaultContactsDataSource(MessageLogger messageLogger) {
        super(messageLogger);
    }
}
