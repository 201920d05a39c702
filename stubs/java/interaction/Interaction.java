// Stand-in for Compose foundation's Interaction (interaction.Interaction): the real interface.
package interaction;

public interface Interaction extends androidx.compose.foundation.interaction.Interaction {
}
