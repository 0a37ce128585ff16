// Stand-in for Play Core in-app update (not runnable here): the update options for one update type.
package c.e.b.d.a.a;

public class c_2 {
    public final int a;

    c_2(int appUpdateType) {
        a = appUpdateType;
    }

    public static c_2 c(int appUpdateType) {
        return new c_2(appUpdateType);
    }
}
