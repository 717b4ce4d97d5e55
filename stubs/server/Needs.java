/* Stand-in server (see StandInServer): the codes of the needs screens. */
package server;

class Needs {

    static void register(StandInServer s) {
    }
}
