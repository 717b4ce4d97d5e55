/* Stand-in server (see StandInServer): the codes of the customers screens. */
package server;

class Customers {

    static void register(StandInServer s) {
    }
}
