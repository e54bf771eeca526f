package stubs.backend;

/** For tests: the SMS code the stand-in backend last sent to a phone (it never answers it), as a phone's owner reads it. */
public class SmsCodes {
    public static String sentTo(StubBackend backend, String phone) {
        synchronized (backend.state) {
            return backend.state.smsCodes.get(phone);
        }
    }
}
