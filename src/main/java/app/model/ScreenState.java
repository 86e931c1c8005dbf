/*
 * A mutable holder of one screen's texts, image URL and badge count. The analytics object is
 * created with each instance, and the other fields start null.
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

import statements.PayerPayeeStatementDetails;

@StabilityInferred(parameters = 0)
public final class ScreenState {
    public PayerPayeeStatementDetails analytics = new PayerPayeeStatementDetails();
    
    public String title;
    
    public String body;
	
    public String footer;
    
    public String imageUrl;
	
    public String actionLabel;
    
    public Integer badgeCount;
}
