package stubs.backend;

/** Registers each area's endpoints with the backend. */
class Routes {
    static void register(StubBackend b) {
        new UserRoutes(b);
        new MatchRoutes(b);
        new CallRoutes(b);
        new ConfigRoutes(b);
        new SchoolRoutes(b);
        new DanmakuRoutes(b);
        new ReportRoutes(b);
        new MyRoutes(b);
        GroupRoutes groups = new GroupRoutes(b);
        new StrangerRoutes(b);
        new PhoneRoutes(b);
        b.trends = new TrendRoutes(b);
        new VoiceRoomRoutes(b);
        new MessageRoutes(b, groups);
    }
}
