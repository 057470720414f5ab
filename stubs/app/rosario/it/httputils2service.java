// Stand-in for the HttpUtils2 service module (outside code that no registry serves). The modules of this project
// only declare a field of this type; nothing here downloads, so it has no members.
package app.rosario.it;

public class httputils2service {
}
