/* Stand-in server (see StandInServer): the codes of the mine screens. */
package server;

class Mine {

    static void register(StandInServer s) {
    }
}
