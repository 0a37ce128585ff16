// Stand-in for Play Core in-app update (not runnable here): the task success listener.
package c.e.b.d.a.h;

public interface b_2 {
    void a(Object result);
}
