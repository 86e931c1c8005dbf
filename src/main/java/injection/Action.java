/*
 * One operation with no arguments and no result, run through execute.
 */
package injection;

public interface Action {

    void execute();
}
