package demo;

/**
 * Prints a notice about static methods in interfaces.
 */
public final class InterfaceStaticMethods {
    public static void printStaticNotice() {
        System.out.println("This is a static method in an interface.");
    }
}
