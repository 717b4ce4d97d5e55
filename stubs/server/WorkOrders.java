/* Stand-in server (see StandInServer): the codes of the workorders screens. */
package server;

class WorkOrders {

    static void register(StandInServer s) {
    }
}
