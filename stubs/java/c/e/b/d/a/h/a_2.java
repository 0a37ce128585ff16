// Stand-in for Play Core in-app update (not runnable here): the task failure listener.
package c.e.b.d.a.h;

public interface a_2 {
    void b(Exception e);
}
