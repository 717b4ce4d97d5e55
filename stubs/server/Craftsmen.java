/* Stand-in server (see StandInServer): the codes of the craftsmen screens. */
package server;

class Craftsmen {

    static void register(StandInServer s) {
    }
}
