package core.app.main.media;

/** The media engines a call can run on, by the code the server gives in media_version_type. */
public class MediaVersion {
    public enum Type {
        AGORA("agora");

        public final String code;

        Type(String code) {
            this.code = code;
        }
    }
}
