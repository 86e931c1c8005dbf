/*
 * Abstract base that adds nothing to JobIntentService, leaving all work handling to subclasses.
 */
package app.jobs;

import androidx.core.app.JobIntentService;

public abstract class BaseJobService extends JobIntentService {
}
