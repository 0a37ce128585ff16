// Stand-in for the Unity Ads SDK (not served here): the SCAR adapter's task group: counts enter/leave and runs onDone when the count reaches zero.
package sdk.scar.adapter.core.common;

public class TaskGroup {
    public int count;
    public Runnable onDone;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        if (count <= 0 && onDone != null) {
            onDone.run();
        }
    }
}
