/* Stand-in server (see StandInServer): the codes of the home screens. */
package server;

class Home {

    static void register(StandInServer s) {
    }
}
