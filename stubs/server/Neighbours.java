/* Stand-in server (see StandInServer): the codes of the neighbours screens. */
package server;

class Neighbours {

    static void register(StandInServer s) {
    }
}
