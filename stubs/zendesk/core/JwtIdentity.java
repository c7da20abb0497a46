// Stand-in for the Zendesk SDK's JwtIdentity (SDK not served): an end user known by a JWT identifier.
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String jwtUserIdentifier;

    public JwtIdentity(String jwtUserIdentifier) {
        this.jwtUserIdentifier = jwtUserIdentifier;
    }

    public String getJwtUserIdentifier() {
        return jwtUserIdentifier;
    }
}
