/* Stand-in server (see StandInServer): the codes of the shops screens. */
package server;

class Shops {

    static void register(StandInServer s) {
    }
}
